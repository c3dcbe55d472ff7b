// Stand-in for the B4A HttpUtils2 HttpJob class: real HTTP with HttpURLConnection on a worker thread,
// JobDone raised on the main thread (goGolf's own replacement, see README).
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class httpjob {
	public boolean _success;
	public String _jobname = "";
	public String _errormessage = "";
	public Object _tag;
	public String _link = "";
	private BA ba;
	private Object target;
	private byte[] response;

	public static class _multipartfiledata {
		public String Dir = "", FileName = "", KeyName = "", ContentType = "";

		public void Initialize() { Dir = FileName = KeyName = ContentType = ""; }
	}

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		this.target = target;
		return "";
	}

	// Sent as a plain string post; the backend reads the raw body.
	public String _poststring(String url, String body) {
		send(url, "application/x-www-form-urlencoded", () -> body.getBytes(StandardCharsets.UTF_8));
		return "";
	}

	public String _postmultipart(String url, anywheresoftware.b4a.objects.collections.Map fields,
			anywheresoftware.b4a.objects.collections.List files) {
		String boundary = "---------------------------" + System.nanoTime();
		send(url, "multipart/form-data; boundary=" + boundary, () -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (fields != null)
				for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet())
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + e.getValue() + "\r\n");
			if (files != null)
				for (Object o : files.getObject()) {
					_multipartfiledata f = (_multipartfiledata) o;
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ (empty(f.KeyName) ? "file" : f.KeyName) + "\"; filename=\"" + f.FileName
							+ "\"\r\nContent-Type: " + (empty(f.ContentType) ? "application/octet-stream" : f.ContentType)
							+ "\r\n\r\n");
					out.write(Files.readAllBytes(new java.io.File(f.Dir, f.FileName).toPath()));
					write(out, "\r\n");
				}
			write(out, "--" + boundary + "--\r\n");
			return out.toByteArray();
		});
		return "";
	}

	public String _download(String url) {
		send(url, null, null);
		return "";
	}

	public String _getstring() { return new String(response, StandardCharsets.UTF_8); }

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
		return b;
	}

	/**
	 * The real HttpJob saves the response body to a file in the HttpUtils2Service temp folder,
	 * reads GetString and GetBitmap from that file, and has Release delete it; this stub keeps the
	 * body in memory in response, and Release only drops that array.
	 */
	public String _release() {
		response = null;
		return "";
	}

	private static boolean empty(String s) { return s == null || s.isEmpty(); }

	private static void write(OutputStream out, String s) throws java.io.IOException {
		out.write(s.getBytes(StandardCharsets.UTF_8));
	}

	// GET when body is null, else POST. The body is built on the worker thread, so file errors fail the job.
	private void send(String url, String contentType, Callable<byte[]> body) {
		_link = url;
		Thread t = new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				if (body != null) {
					byte[] b = body.call();
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", contentType);
					c.setFixedLengthStreamingMode(b.length);
					try (OutputStream o = c.getOutputStream()) { o.write(b); }
				}
				int code = c.getResponseCode();
				InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
				byte[] data = new byte[0];
				if (in != null) try (InputStream i = in) { data = i.readAllBytes(); }
				if (code / 100 == 2) {
					response = data;
					_success = true;
				} else {
					_errormessage = data.length > 0 ? new String(data, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
				}
				c.disconnect();
			} catch (Exception e) {
				_errormessage = e.toString();
			}
			BA.handler.post(this::jobDone);
		}, "httpjob " + _jobname);
		t.setDaemon(true);
		t.start();
	}

	private void jobDone() {
		try {
			Common.CallSubNew2(ba, target, "JobDone", this);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
