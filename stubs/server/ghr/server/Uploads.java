// Part of the server replacement (stubs/server, see GhrServer): it stands in for the app's account and EHR servers.
package ghr.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The uploaded files (avatars, application attachments), kept under GhrServer.UPLOAD_DIR and served back by their path. */
final class Uploads {

    private Uploads() {
    }

    static void save(String path, byte[] bytes) throws IOException {
        Path file = Paths.get(GhrServer.UPLOAD_DIR, path);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    static Reply serve(String path) throws IOException {
        Path root = Paths.get(GhrServer.UPLOAD_DIR).toAbsolutePath().normalize();
        Path file = root.resolve(path).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) return Reply.notFound();
        String type = Files.probeContentType(file);
        return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }
}
