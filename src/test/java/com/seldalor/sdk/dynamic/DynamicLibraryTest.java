package com.seldalor.sdk.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.seldalor.sdk.dynamic.internal.DLPluginResources;
import com.seldalor.sdk.dynamic.utils.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicLibraryTest {

    static class Base {
        private static String sName = "base";
        private int secret = 7;

        private int twice(int value) {
            return 2 * value;
        }
    }

    static class Child extends Base {
    }

    @Test
    public void reflectionFindsInheritedPrivateAndStaticMembers() {
        Child child = new Child();
        assertEquals(7, (int) Reflection.with(child).field("secret").get());
        Reflection.with(child).field("secret").set(9);
        assertEquals(18, (int) Reflection.with(child).method("twice", int.class).call(9));
        assertEquals("base", Reflection.on(Base.class.getName()).field("sName").get());

        assertThrows(NullPointerException.class, () -> Reflection.on(Child.class).field("secret").get());
        assertThrows(RuntimeException.class, () -> Reflection.with(child).field("missing"));
        assertThrows(RuntimeException.class, () -> Reflection.with(child).method("twice", long.class));
        assertThrows(RuntimeException.class, () -> Reflection.on("com.example.Missing"));
    }

    @Test
    public void pluginResourcesFallBackToThePluginPackageAndUseTheHostConfiguration() {
        Resources host = RuntimeEnvironment.getApplication().getResources();
        Configuration other = new Configuration(host.getConfiguration());
        other.orientation = host.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        DLPluginResources resources = new DLPluginResources(host.getAssets(), host.getDisplayMetrics(), other,
                RuntimeEnvironment.getApplication().getPackageName(), host);

        int id = resources.getIdentifier("activity_main", "layout", "com.example.other");
        assertNotEquals(0, id);
        assertEquals(host.getIdentifier("activity_main", "layout", RuntimeEnvironment.getApplication().getPackageName()), id);
        assertEquals(0, resources.getIdentifier("no_such_layout", "layout", "com.example.other"));
        assertEquals(host.getConfiguration().orientation, resources.getConfiguration().orientation);
    }
}
