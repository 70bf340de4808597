// Stand-in for OkHttp RequestBody: holds the form fields and optional image file of one API request and writes them as a form or multipart body.
package okhttp3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBody {

    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
    public File file;
    public final String boundary = "----radioform" + Long.toHexString(System.nanoTime());

    public RequestBody(File file) {
        this.file = file;
    }

    /** The action name (form field "method"). */
    public String method() {
        String method = fields.get("method");
        return method == null ? "" : method;
    }

    /**
     * A String here; OkHttp gives a MediaType.
     */
    public String contentType() {
        if (file != null) {
            return "multipart/form-data; boundary=" + boundary;
        }
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    public void writeTo(OutputStream out) throws IOException {
        if (file == null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            write(out, "--" + boundary + "\r\n");
            // Names go in unescaped, whereas OkHttp percent-escapes quotes and line breaks.
            write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
            write(out, (e.getValue() == null ? "" : e.getValue()) + "\r\n");
        }
        write(out, "--" + boundary + "\r\n");
        write(out, "Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"\r\n");
        write(out, "Content-Type: application/octet-stream\r\n\r\n");
        // A missing file leaves the part empty; an OkHttp file body throws on write.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        }
        write(out, "\r\n--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
