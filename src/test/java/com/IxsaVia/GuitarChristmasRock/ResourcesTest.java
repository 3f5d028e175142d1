/*
 * Checks the app's resource tables and manifest under Robolectric, using the application context
 * that all three tests share. The first test walks every public field of each nested R class in
 * the listed packages, except styleable, and checks that the id maps back to the same type and
 * entry name and that strings, drawables, integers and raw files load. The second test reads
 * AdsAttrs values from an attribute set built in code. The third checks the C2D_MESSAGE
 * permission's protection level and that the package requests it. The tests need no particular
 * order.
 */
package com.IxsaVia.GuitarChristmasRock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyRClassReachesItsResources() throws Exception
    {
        Resources res = context.getResources();
        String[] packages = {
            "com.IxsaVia.GuitarChristmasRock", "com.unity3d.ads", "com.google.android.gms.gass",
            "com.google.android.gms.gass.license", "com.google.android.gms.admob.license",
            "com.google.android.gms.admob.impl.license", "com.google.android.gms.common.license"
        };
        for (String name : packages)
        {
            for (Class<?> type : Class.forName(name + ".R").getClasses())
            {
                String typeName = type.getSimpleName();
                if (typeName.equals("styleable"))
                {
                    // Styleable fields hold int arrays and attribute indexes rather than resource
                    // ids, so getInt would throw on the arrays and the type-name check would fail
                    // on the indexes.
                    continue;
                }
                for (Field field : type.getFields())
                {
                    // R fields are static, so a null receiver is enough.
                    int id = field.getInt(null);
                    assertEquals(typeName, res.getResourceTypeName(id));
                    // R field names turn dots in resource names into underscores, so an entry
                    // "a.b" must match a field named "a_b".
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    if (typeName.equals("string"))
                    {
                        assertFalse(res.getString(id).isEmpty());
                    }
                    else if (typeName.equals("drawable"))
                    {
                        assertNotNull(res.getDrawable(id, null));
                    }
                    else if (typeName.equals("integer"))
                    {
                        // There is no assertion here: getInteger throws
                        // Resources.NotFoundException if the id does not resolve to an integer,
                        // and that fails the test.
                        res.getInteger(id);
                    }
                    else if (typeName.equals("raw"))
                    {
                        try (InputStream in = res.openRawResource(id))
                        {
                            // read returns -1 at end of stream, so a result of 0 or more proves
                            // the raw file has at least one byte; try-with-resources closes the
                            // stream.
                            assertTrue(in.read() >= 0);
                        }
                    }
                }
            }
        }
    }

    @Test
    public void adsAttrsGiveBackWhatTheSetGives()
    {
        // The returned array follows the order of R.styleable.AdsAttrs, so each value is read with
        // its AdsAttrs_ index constant, not with the attr id.
        TypedArray values = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adSize, "BANNER")
            .addAttribute(R.attr.adUnitId, "unit")
            .build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
        // adSizes is left out of the set, and the test expects no value for it from defaults
        // either.
        assertNull(values.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", values.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void pushPermissionIsDeclaredAndRequested() throws Exception
    {
        PackageManager pm = context.getPackageManager();
        String name = Manifest.permission.C2D_MESSAGE;
        // getProtection gives the base level without flag bits, so this compares it to the
        // signature level alone.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(name, 0).getProtection());
        String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(name));
        // The declared name comes from the generated Manifest class, and a name built from the
        // package name must not resolve, so the two must differ.
        assertThrows(PackageManager.NameNotFoundException.class,
            () -> pm.getPermissionInfo(context.getPackageName() + ".permission.C2D_MESSAGE", 0));
    }
}
