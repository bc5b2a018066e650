/*
 * Rebuilds the resources with aapt, dumps the resulting table, and checks that every public field
 * of each nested class of R names a resource with the same id.
 */
package com.zenrafen.tic.tac.toe.board.game2d;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // The location that loaded Activity is passed to aapt as the framework, so references to
        // platform resources resolve.
        File framework = new File(android.app.Activity.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process aapt = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I " + framework
                + " -F target/app.apk && aapt dump resources target/app.apk").redirectErrorStream(true).start();
        // The output is read before waiting, so a full output pipe cannot stall the process.
        String dump = new String(aapt.getInputStream().readAllBytes());
        assertTrue(dump, aapt.waitFor() == 0);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // %08x zero-pads to eight hex digits, so an id of 0x100 prints as 0x00000100.
                String line = String.format("resource 0x%08x %s:%s/%s:", field.getInt(null), R.class.getPackageName(), type.getSimpleName(), field.getName());
                assertTrue(line, dump.contains(line));
            }
        }
    }
}
