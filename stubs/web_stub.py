#!/usr/bin/env python3
"""Stand-in for the program's outside web services, run as a local HTTP proxy.

It stands in for:
  - the first-run e-mail service  http://www.vendor-site.example/email_on_first_run.php
    (StartupTasks: the reply must contain "Email was sent.")
  - the newsletter sign-up service http://www.taleforge.example/?wpr-optin=1
    (SignupTask: the reply must hold a window.location='<http url>'; redirect)
  - any other page fetched through it (a short placeholder page).

The program keeps its URLs and reaches this server through the JVM proxy settings
(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so requests arrive in proxy form
("POST http://host/path HTTP/1.1"). Every request (method, URL, form fields) is printed
and appended to the log file.

Usage: python3 stubs/web_stub.py [port] [log file]     (defaults: 8099, stubs/web_stub.log)
"""
import json
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
LOG = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "web_stub.log")


class Handler(BaseHTTPRequestHandler):

    def _record(self, body):
        url = self.path if "://" in self.path else "http://" + self.headers.get("Host", "") + self.path
        entry = {"time": time.strftime("%Y-%m-%d %H:%M:%S"), "method": self.command, "url": url,
                 "form": {k: v if len(v) > 1 else v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}}
        line = json.dumps(entry)
        print(line, flush=True)
        with open(LOG, "a", encoding="utf-8") as f:
            f.write(line + "\n")
        return urlsplit(url)

    def _reply(self, text):
        data = text.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def _answer(self, body):
        url = self._record(body)
        if url.path.endswith("email_on_first_run.php"):
            self._reply("<html><body>Email was sent.</body></html>")
        elif "wpr-optin" in url.query:
            self._reply("<html><head><script type=\"text/javascript\">"
                        "window.location='http://" + url.netloc + "/thank-you/';"
                        "</script></head><body>Thank you for signing up.</body></html>")
        else:
            self._reply("<html><body>Stand-in page for " + url.geturl() + "</body></html>")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self._answer(self.rfile.read(length).decode("utf-8", "replace"))

    def do_GET(self):
        self._answer("")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    print("web stand-in listening on 127.0.0.1:%d, logging to %s" % (PORT, LOG), flush=True)
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
