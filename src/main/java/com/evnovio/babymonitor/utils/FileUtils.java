package com.evnovio.babymonitor.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final int BUFFER_LENGTH = 1024;

    /**
     * move file to new path (overwrites the file if it exists in new path)
     * @param inputPath source file
     * @param outputPath new path file
     * @return true if the source file was deleted after copying
     * @throws Exception if some errors occur
     */
    public static boolean move(String inputPath, String outputPath) throws Exception {
        // Both streams start as null, so the finally block closes only the ones that were opened.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);
            byte[] buffer = new byte[BUFFER_LENGTH];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The result reports only whether the source was deleted. The copy has already been
            // written either way.
            return new File(inputPath).delete();
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on both success and failure. The input is closed first, then the output is
            // flushed and closed.
            safeCloseStreams(out, in);
        }
    }

    /**
     * Returns false instead of throwing when the file cannot be deleted.
     */
    public static boolean delete(String inputPath){
        boolean delete;
        try {
            delete = new File(inputPath).delete();

        } catch (Exception e) {
            // do nothing
            delete = false;
        }
        return delete;
    }

    /**
     * close streams if it needed
     * @param in stream for close
     * @param out stream for close (with flush()) data
     */
    private static void safeCloseStreams(final OutputStream out, final InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    /**
     * Copies the asset into the app's files directory unless a non-empty copy
     * already exists, and returns the absolute path of the copy.
     *
     * @throws IOException
     */
    public static String assetFilePath(Context context, String assetName) throws IOException {
        File file = new File(context.getFilesDir(), assetName);
        // An existing non-empty file is reused as is, so a changed asset with the same name is not
        // copied again. An empty file is overwritten.
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }

        try (InputStream inputStream = context.getAssets().open(assetName)) {
            try (OutputStream os = new FileOutputStream(file)) {
                // The 4 KB buffer is used for the copy. The nested try-with-resources blocks close
                // the output before the input.
                byte[] buffer = new byte[4 * 1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                os.flush();
            }

            return file.getAbsolutePath();
        } catch (IOException e) {
            // A partial copy would be taken as whole by the next call.
            file.delete();
            throw e;
        }
    }
}
