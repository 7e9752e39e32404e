/*
 * Exercises the storage helpers under Robolectric: PrefUtil's answers for absent keys, the round
 * trip through compress and base64ToJsonObject, and CompressUtil.ZIP extraction from a file and
 * from a zip inside the assets. The zip tests build their archives in the cache directory as they
 * run, so no fixture files are needed. They check the results on disk under the files directory.
 */
package com.zennora.express.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.zennora.express.sdk.storage.CompressUtil;
import com.zennora.express.sdk.storage.PrefUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void prefUtilAnswersMissingKeys() {
        PrefUtil pref = PrefUtil.inject(RuntimeEnvironment.getApplication());
        assertNull(pref.getString("none"));
        // Absent keys read as null, false and -1, so an unset int can be told apart from a stored
        // 0.
        assertFalse(pref.getBoolean("none"));
        assertEquals(-1, pref.getInt("none"));

        // An empty string counts as a stored value and reads back as "" rather than null.
        pref.save("text", "");
        assertEquals("", pref.getString("text"));
    }

    @Test
    public void compressRoundTrip() throws Exception {
        String json = "{\"name\":\"Cafe\",\"password\":\"12345678\"}";
        assertEquals(json, CompressUtil.base64ToJsonObject(CompressUtil.compress(json)));
        // The empty string does not survive the round trip: decoding its compressed form gives
        // null, not "".
        assertNull(CompressUtil.base64ToJsonObject(CompressUtil.compress("")));
    }

    @Test
    public void zipSkipsEntriesOutsideTheTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File archive = new File(context.getCacheDir(), "test.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // The second name climbs out with ../. Resolved against the target files/dir, it would
            // land at files/dir2/evil.txt, the path checked below.
            for (String name : new String[]{"inside/a.txt", "../dir2/evil.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
                zip.closeEntry();
            }
        }
        File target = new File(context.getFilesDir(), "dir");

        // decompress still reports true although it skipped the escaping entry. The inside entry
        // is written and nothing appears beside the target.
        assertTrue(CompressUtil.ZIP.decompress(archive.getPath(), target.getPath()));
        assertTrue(new File(target, "inside/a.txt").isFile());
        assertFalse(new File(context.getFilesDir(), "dir2/evil.txt").exists());
    }

    @Test
    public void assetZipKeepsItsFolders() throws Exception {
        // An asset-only package holding nested.zip, read through the context's assets.
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "assets.apk");
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(inner)) {
            // A directory entry comes before the file, so extraction has to keep the fonts/ folder
            // rather than flatten it.
            zip.putNextEntry(new ZipEntry("fonts/"));
            zip.putNextEntry(new ZipEntry("fonts/a.ttf"));
            zip.write("font".getBytes());
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/nested.zip"));
            zip.write(inner.toByteArray());
        }
        // Built reflectively and pointed at the package, so that assets/nested.zip can be opened
        // by the name nested.zip.
        AssetManager assets = AssetManager.class.newInstance();
        assets.addAssetPath(apk.getPath());
        Context context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        File font = new File(app.getFilesDir(), "fonts/a.ttf");
        // Index 1 is the path of the second entry, fonts/a.ttf, extracted under the files
        // directory with its folder kept.
        assertEquals(font.getPath(), CompressUtil.ZIP.extractFromAsset(context, "nested.zip").get(1));
        assertTrue(font.isFile());
    }
}
