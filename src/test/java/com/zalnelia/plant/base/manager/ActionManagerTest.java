/*
 * Checks ActionManager.startAction, which opens the activity a banner's Android action names by
 * class name and passes the action value's pairs as string extras. Each test installs a plain
 * activity as App's current one, builds a banner, calls startAction, and reads the intent the app
 * started. The second test also scans the app's compiled classes for every concrete Activity and
 * requires each one to open this way and to be declared in the manifest.
 */
package com.zalnelia.plant.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalnelia.plant.App;
import com.zalnelia.plant.base.LauncherActivity;
import com.zalnelia.plant.data.category.Action;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.ui.shoppingmall.classify.ShoppingMallSingleClassifyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Server-driven screens: a banner names an activity class and its extras. */
@RunWith(RobolectricTestRunner.class)
public class ActionManagerTest {
    @Before
    public void setUp() {
        // Gives App a resumed current activity before each test, since a fresh run has none.
        App.getInstance().setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static Banner banner(String actionPath, String actionValue) {
        Action action = new Action();
        action.setActionPath(actionPath);
        action.setActionValue(actionValue);
        Banner banner = new Banner();
        banner.setAndroid(action);
        return banner;
    }

    private static Intent started() {
        // Consumes the oldest intent started through the application, so each call returns the
        // next one.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void aBannerOpensTheActivityItNamesWithItsValuesAsExtras() {
        // The value is form-style: pairs joined by &, each split at =, with percent escapes
        // decoded, while the comma list stays one string.
        ActionManager.startAction(banner(ShoppingMallSingleClassifyListActivity.class.getName(),
                "title=%E6%98%A5%E5%AD%A3%20%E7%BB%BF%E6%A4%8D&ids=1,2,3&image=http%3A%2F%2Fimg.example%2Fa.png"));

        Intent intent = started();
        assertEquals(ShoppingMallSingleClassifyListActivity.class.getName(), intent.getComponent().getClassName());
        // %20 decodes to a space, and the UTF-8 escapes decode to the Chinese title.
        assertEquals("春季 绿植", intent.getStringExtra("title"));
        assertEquals("1,2,3", intent.getStringExtra("ids"));
        assertEquals("http://img.example/a.png", intent.getStringExtra("image"));
    }

    @Test
    public void everyActivityOfTheAppCanBeOpenedThisWayAndIsDeclared() throws Exception {
        // the app's compiled classes (the folder holding LauncherActivity's package)
        String launcher = LauncherActivity.class.getName().replace('.', '/') + ".class";
        // File(URI) needs a file: URL, so this works only when the classes are loaded from a
        // directory.
        Path classes = new File(LauncherActivity.class.getClassLoader().getResource(launcher).toURI()).toPath();
        // Steps up once per name segment: com/zalnelia/plant/base/LauncherActivity.class has five,
        // and five getParent calls leave the classes root.
        for (int i = launcher.split("/").length; i > 0; i--) classes = classes.getParent();
        List<String> activities = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes.resolve("com/zalnelia/plant"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(f).toString();
                // Names containing $ are nested or anonymous classes and are skipped; cutting the
                // last six characters (.class) and turning separators into dots gives the class
                // name.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
                if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) activities.add(c.getName());
            }
        }
        // Requiring more than 40 guards against a walk that finds nothing, which would let the
        // loop below pass without checking anything.
        assertTrue(activities.toString(), activities.size() > 40);

        List<String> undeclared = new ArrayList<>();
        for (String activity : activities) {
            // Every activity is opened with id=1, and the intent must name that class and carry
            // the extra, whatever the class.
            ActionManager.startAction(banner(activity, "id=1"));
            Intent intent = started();
            assertEquals(activity, intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("id"));
            // resolveActivity returns null for a component missing from the manifest; these are
            // collected so a failure lists every one at once.
            if (App.getInstance().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                undeclared.add(activity);
            }
        }
        assertEquals("activities not in the manifest", new ArrayList<String>(), undeclared);
    }
}
