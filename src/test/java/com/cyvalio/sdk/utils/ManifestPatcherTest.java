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

    @Test
    public void mergesTheModuleBlockAndSetsTheOrientation() throws Exception {
        File target = write("game", "<manifest>\n<!--BEGIN-->\n<old/>\n<!--END-->\n"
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
        patcher.setOrientationFlag("");
        patcher.setEnabled("true");
        patcher.patch();

        assertEquals("<manifest>\n<service android:name=\"S\"/>\n"
                        + "<activity android:screenOrientation=\"portrait\"/>\n</manifest>",
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
