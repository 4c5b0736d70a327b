// Stands in for the file storage the app uploads to (the qiniu cloud) and serves images from.
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;

final class FileRoutes {
    private FileRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();

        // POST upload (multipart: "file", optional "key", "token"): keeps the bytes; without a key the key is
        // the content's hash. Answers {"key": key} (no envelope, like the storage cloud).
        server.post("upload", request -> {
            ApiServer.Part file = request.file("file");
            JSONObject answer = new JSONObject();
            // Any token is accepted here, unlike the qiniu cloud, which rejects an upload whose
            // token does not verify.
            if (request.param("token", null) == null) {
                answer.put("error", "token not specified");
                return ApiServer.json(401, answer);
            }
            if (file == null) {
                answer.put("error", "file not specified");
                return ApiServer.json(400, answer);
            }
            String key = request.param("key", null);
            if (key == null) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(file.bytes)) hex.append(String.format("%02x", b));
                key = hex.toString();
            }
            store.putFile(key, file.bytes);
            answer.put("key", key);
            return ApiServer.json(200, answer);
        });

        // GET files/{key}: a stored file (its URL is ApiServer.fileUrl(key)).
        server.get("files/{key}", request -> {
            byte[] bytes = store.file(request.param("key"));
            if (bytes == null) return ApiServer.http(404, "no such file");
            return ApiServer.bytes(contentType(bytes), bytes);
        });
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }
}
