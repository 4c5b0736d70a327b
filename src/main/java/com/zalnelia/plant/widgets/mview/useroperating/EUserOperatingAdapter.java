/*
 * Gives every EUserOperating callback an empty body, so a subclass overrides only the actions it
 * handles and ignores the rest; it declares no abstract methods of its own.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import com.zalnelia.plant.data.Operating;

public abstract class EUserOperatingAdapter implements EUserOperating {

    @Override
    public void collect(Operating operating) {

    }

    @Override
    public void like(Operating operating) {

    }

    @Override
    public void share(Operating operating) {

    }

    @Override
    public void comment(Operating operating) {

    }

    @Override
    public void other(Operating operating) {

    }

    @Override
    public void report(Operating operating) {

    }

    @Override
    public void login(Operating operating) {

    }
}
