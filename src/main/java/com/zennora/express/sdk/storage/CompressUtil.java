/*
 * Converts text to and from Base64-wrapped GZIP, and unpacks ZIP archives from a file path or from
 * the app's assets. compress gzips a string and Base64-encodes it, and base64ToJsonObject reverses
 * that by decoding the text and handing the bytes to the private decompress. The nested ZIP class
 * handles archives. Its decompress walks a ZipFile into a chosen directory. extractFromAsset
 * streams an asset through a ZipInputStream into the app's files folder and reports the paths it
 * wrote. getDefaultFolderPath gives that same files folder with a trailing separator.
 */
package com.zennora.express.sdk.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class CompressUtil {

    /**
     * Returns null when the decoded bytes are empty or unpack to no characters; otherwise it
     * returns the unpacked text.
     */
    public static String base64ToJsonObject(final String base64Json) throws IOException {
        final byte[] byteCode = Base64.decode(base64Json, Base64.DEFAULT);
        final String json = decompress(byteCode);

        return json.length() > 0 ? json : null;
    }

    public static String compress(final String str) throws IOException {
        try (final ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            try (final GZIPOutputStream gzip = new GZIPOutputStream(baos)) {
                gzip.write(str.getBytes());
                // finish writes the GZIP trailer before the buffer is read below; the stream only
                // closes after the return value is built, so without it the trailer would be
                // missing.
                gzip.finish();
                return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        }
    }

    /**
     * Empty or null input yields an empty string instead of reaching GZIPInputStream, which would
     * fail on a missing header.
     */
    private static String decompress(final byte[] digest) throws IOException {
        if (digest == null || digest.length == 0) {
            return "";
        }

        // Text is read as UTF-8 line by line and the lines are joined with no separator, so
        // unpacked "a\nb" comes back as "ab".
        final BufferedReader bf = new BufferedReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(digest)), "UTF-8"));
        final StringBuilder outStr = new StringBuilder();

        String line;
        while ((line = bf.readLine()) != null) {
            outStr.append(line);
        }

        return outStr.toString();
    }

    public static String getDefaultFolderPath(final Context context) {
        // Ends in a separator so a file name can be appended directly, as in the result plus
        // "data.json".
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public final static class ZIP {

        /**
         * Unpacks every entry of the archive under directory. Returns false when the archive or an
         * entry cannot be read, or an entry's bytes cannot be written.
         */
        public static boolean decompress(final String archive, final String directory) {
            try {
                final ZipFile zipfile = new ZipFile(archive);
                final Enumeration e = zipfile.entries();
                // Canonical form with a trailing separator. For directory /out, an entry "../x"
                // resolves to /x and is skipped below. The separator also stops a sibling such as
                // /outside from passing the prefix test.
                final String directoryPath = new File(directory).getCanonicalPath() + File.separator;

                while (e.hasMoreElements()) {
                    final ZipEntry entry = (ZipEntry) e.nextElement();
                    final File destination = new File(directory, entry.getName());

                    // Skip entries that would be written outside the target directory
                    if (!destination.getCanonicalPath().startsWith(directoryPath)) {
                        continue;
                    }

                    // Create the parent directory structure if needed
                    final File parentDirectory = destination.getParentFile();

                    // Only the parent is created here. File drops the trailing slash of an entry
                    // such as "sub/", so its parent is the target directory itself, and sub
                    // appears once a file beneath it is written.
                    if (parentDirectory != null) {
                        parentDirectory.mkdirs();
                    }

                    if (!entry.isDirectory()) {
                        final BufferedInputStream is = new BufferedInputStream(zipfile.getInputStream(entry));
                        final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(destination));

                        final byte[] buf = new byte[4096];
                        int b;
                        while (true) {
                            b = is.read(buf);
                            if (b == -1) {
                                break;
                            }

                            try {
                                os.write(buf, 0, b);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                // A write failure stops the whole unpack with false; files already
                                // written stay on disk.
                                return false;
                            }
                        }
                        os.flush();
                        os.close();
                        is.close();
                    }
                }

                zipfile.close();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        /**
         * Unpacks the named asset archive into the files folder and returns the path of each entry
         * handled, directories included, in archive order. On a failure the exception is printed
         * and the list built so far is returned, so an empty list can also mean the asset could
         * not be opened.
         */
        public static List<String> extractFromAsset(@NonNull final Context context,
                                                    final String fileName) {

            final List<String> extractedPaths = new ArrayList<>();

            AssetManager assetManager = context.getAssets();
            BufferedInputStream buffer;
            ZipInputStream zipinputstream;
            ZipEntry zipentry;
            String destinationPath = context.getFilesDir().getAbsolutePath();

            FileOutputStream fileOutputStream;

            File destinationDirectory = new File(destinationPath);
            if (!destinationDirectory.exists()) {
                destinationDirectory.mkdir();
            }

            try {
                buffer = new BufferedInputStream(assetManager.open(fileName));
                zipinputstream = new ZipInputStream(buffer);
                zipentry = zipinputstream.getNextEntry();

                String entryName;
                while (zipentry != null) {
                    entryName = zipentry.getName();

                    File entryFile = new File(destinationPath + File.separator + entryName);
                    // Names ending in "/" are directory entries, created in full here since they
                    // carry no bytes.
                    if (entryName.endsWith("/")) {
                        entryFile.mkdirs();
                    }

                    File parent = entryFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }

                    // A directory entry has no bytes; a file keeps its folder under the files root.
                    if (!zipentry.isDirectory()) {
                        fileOutputStream = new FileOutputStream(entryFile);
                        byte[] buff = new byte[4096];
                        int read;
                        // Copies the current entry only: the stream signals the end of the entry,
                        // not of the archive, and getNextEntry then moves on.
                        while ((read = zipinputstream.read(buff)) > 0) {
                            fileOutputStream.write(buff, 0, read);
                            fileOutputStream.flush();
                        }

                        fileOutputStream.close();
                    }
                    zipentry = zipinputstream.getNextEntry();

                    // An entry is listed only after its copy and the step to the next entry both
                    // succeed, so an entry that throws is left out.
                    extractedPaths.add(destinationPath + File.separator + entryName);
                }
                buffer.close();
                zipinputstream.closeEntry();
                zipinputstream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return extractedPaths;
        }
    }
}
