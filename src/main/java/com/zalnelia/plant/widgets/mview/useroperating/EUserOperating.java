/*
 * Callbacks for user actions on an Operating item: collecting, liking, sharing, commenting,
 * reporting, logging in and one other action.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

import com.zalnelia.plant.data.Operating;

public interface EUserOperating {
    void collect(Operating operating);

    void like(Operating operating);

    void share(Operating operating);

    void comment(Operating operating);

    void other(Operating operating);

    void report(Operating operating);

    void login(Operating operating);
}
