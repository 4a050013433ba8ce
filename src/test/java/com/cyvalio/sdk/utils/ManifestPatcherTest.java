/*
 * Checks that ManifestPatcher replaces the block between the begin and end markers in a project's
 * manifest with the module's block, and switches screenOrientation. patched() writes game and
 * module manifests under a temporary root and creates a tools folder. It sets the base path to
 * tools and names game and module as its sibling folders, then runs patch once. The second test
 * changes the module's block and patches again, showing that an already patched file still accepts
 * a new block.
 */
package com.cyvalio.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ManifestPatcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String dir, String text) throws Exception {
        File file = new File(folder.getRoot(), dir + "/AndroidManifest.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The game manifest written by patched(); tests read it after patching.
     */
    private File target;

    private ManifestPatcher patched() throws Exception {
        target = write("game", "<manifest>\n<!--BEGIN-->\n<old/>\n<!--END-->\n"
                + "<activity android:screenOrientation=\"landscape\"/>\n</manifest>");
        write("module", "<manifest>\n<!--BEGIN-->\n<service android:name=\"S\"/>\n<!--END-->\n</manifest>");
        new File(folder.getRoot(), "tools").mkdirs();

        ManifestPatcher patcher = new ManifestPatcher();
        patcher.setBasePath(new File(folder.getRoot(), "tools").getPath());
        patcher.setProjectName("game");
        patcher.setModuleName("module");
        patcher.setFileName("AndroidManifest.xml");
        patcher.setBeginMarker("<!--BEGIN-->");
        patcher.setEndMarker("<!--END-->");
        // With an empty orientation flag, the test expects "landscape" in the game manifest to
        // become "portrait".
        patcher.setOrientationFlag("");
        patcher.setEnabled("true");
        patcher.patch();
        return patcher;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void mergesTheModuleBlockAndSetsTheOrientation() throws Exception {
        patched();
        assertEquals("<manifest>\n<!--BEGIN-->\n<service android:name=\"S\"/>\n<!--END-->\n"
                + "<activity android:screenOrientation=\"portrait\"/>\n</manifest>", read(target));
    }

    @Test
    public void aPatchedManifestIsPatchedAgain() throws Exception {
        ManifestPatcher patcher = patched();
        String once = read(target);
        // Only the module's block changes before the second patch. The expected text differs from
        // the first result only in that block, so the markers and the orientation survive a repeat
        // patch.
        write("module", "<manifest>\n<!--BEGIN-->\n<receiver android:name=\"R\"/>\n<!--END-->\n</manifest>");
        patcher.patch();
        assertEquals(once.replace("<service android:name=\"S\"/>", "<receiver android:name=\"R\"/>"), read(target));
    }
}
