package app.net.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import backend.BackendServer;
import okhttp3.ResponseBody;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class FileTransferManagerTest {
    private BackendServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // Clears the cached manager so the next getInstance call builds one for this test's
        // server, instead of reusing one bound to a server an earlier test already stopped.
        AppTestState.setStatic(FileTransferManager.class, "instance", null);
        server = TestBackend.start();
        dir = Files.createTempDirectory("transfer").toFile();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static class Result<T> {
        T value;
        Throwable error;
        /**
         * Starts at -1 so a test can tell that no progress was ever reported apart from a report
         * of 0.
         */
        int progress = -1;
        /**
         * Volatile because the callbacks set it on whatever thread the manager reports on, while
         * TestBackend.await polls it from the test thread.
         */
        volatile boolean done;
    }

    private Result<File> download(String url) {
        Result<File> r = new Result<>();
        // The folder dir/in is never created here, so the path check at 160, together with reading
        // the file at 159, also shows that download creates the target folder.
        FileTransferManager.getInstance(server.baseUrl()).download(url, dir.getPath() + "/in", "got.bin", new FileDownloadCallback<File>() {
            public void onSuccess(File file) { r.value = file; r.done = true; }
            public void onProgress(int progress, long total) { r.progress = progress; }
            public void onError(Throwable e) { r.error = e; r.done = true; }
        });
        TestBackend.await(() -> r.done);
        return r;
    }

    @Test
    public void uploadReachesServerWithItsBytes() throws Exception {
        byte[] bytes = new byte[20000];
        // A fixed seed gives the same 20000 bytes on every run, so a failure can be reproduced.
        new Random(7).nextBytes(bytes);
        File file = new File(dir, "report.bin");
        Files.write(file.toPath(), bytes);

        Result<String> up = new Result<>();
        FileTransferManager.getInstance(server.baseUrl()).upload(server.baseUrl() + "upload", file, new FileUploadCallback<ResponseBody>() {
            public void onSuccess(ResponseBody body) {
                try { up.value = body.string(); } catch (Exception e) { up.error = e; }
                up.done = true;
            }
            public void onProgress(int progress) { up.progress = progress; }
            public void onError(Throwable e) { up.error = e; up.done = true; }
        });
        TestBackend.await(() -> up.done);
        assertEquals(null, up.error);
        assertTrue(up.value, up.value.contains("\"data\":20000"));
        assertEquals(100, up.progress);

        // the stand-in serves what it stored: the same bytes come back to disk, with progress
        Result<File> down = download("download/report.bin");
        assertArrayEquals(bytes, Files.readAllBytes(down.value.toPath()));
        assertEquals(new File(dir, "in/got.bin"), down.value);
        assertEquals(100, down.progress);
    }

    @Test
    public void unreachableServerGivesReadableError() {
        server.stop();
        // The server is stopped before the request, so the connection fails and messageOf must map
        // that throwable to the fixed connection-failure message.
        assertEquals("网络连接失败，请检查网络", DownloadErrors.messageOf(download("download/none.bin").error));
    }
}
