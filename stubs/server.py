# Small working replacement for the app's PHP backend (see stubs/hosts): python3 stubs/server.py [port]
import csv
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
KINDS = ("sell", "rent", "exchange", "old", "oldr", "shop", "shopr", "tejari", "tejarir")
ABOUT_PICS = ["pics/pic1.png", "pics/pic2.png", "pics/pic3.png", "pics/pic4.png"]
# search parameter -> (listing key, how it compares)
FILTERS = {"ad1": ("adres1", "in"), "kh": ("khab", "eq"), "an": ("anbari", "eq"), "pa": ("parking", "eq"),
           "va": ("vaziyatf", "eq"), "te": ("teraffic", "eq"), "ja": ("javaz", "eq"),
           "ge1": ("geymat", "min"), "ge2": ("geymat", "max"), "ej1": ("ejare", "min"), "ej2": ("ejare", "max"),
           "zi1": ("zirbana", "min"), "zi2": ("zirbana", "max"), "se1": ("sen", "min"), "se2": ("sen", "max")}


def lines(name):
    """The data file's lines, without comment lines (starting with #) and blank lines."""
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return [l.rstrip("\n") for l in f if l.strip() and not l.startswith("#")]


def load_listings():
    rows = csv.DictReader(lines("listings.tsv"), delimiter="\t", quoting=csv.QUOTE_NONE)
    # empty cells are keys that the listing's kind does not have
    return [{k: v for k, v in row.items() if v} for row in rows]


LISTINGS = load_listings()
AREAS = [l.strip() for l in lines("areas.txt")]
ABOUT = "\n".join(lines("about.txt"))


def number(text):
    try:
        return int(text)  # also reads Persian digits
    except (TypeError, ValueError):
        return None


def matches(row, params):
    for name, (key, how) in FILTERS.items():
        wanted = params.get(name, "").strip()
        if not wanted:
            continue
        value = row.get(key)
        if how == "in":
            ok = value is not None and wanted in value
        elif how == "eq":
            ok = value == wanted or (number(value) is not None and number(value) == number(wanted))
        else:
            limit = number(wanted)
            if limit is None:
                continue  # a non-numeric limit is ignored
            ok = number(value) is not None and (number(value) >= limit if how == "min" else number(value) <= limit)
        if not ok:
            return False
    return True


def answer(path, params):
    """The JSON object for a .php path, or None when the path is unknown."""
    m = re.fullmatch(r"/(show|search|details)_(\w+)\.php", path)
    if m and m.group(2) in KINDS:
        action, kind = m.groups()
        rows = [r for r in LISTINGS if r["kind"] == kind]
        if action == "details":
            rows = [r for r in rows if r["id"] == params.get("id", "").strip()]
            if not rows:
                return {"success": 0, "message": "No product found"}
            return {"success": 1, "product": rows[:1]}
        if action == "search":
            rows = [r for r in rows if matches(r, params)]
        if not rows:
            return {"success": 0, "message": "No products found"}
        return {"success": 1, "products": rows}
    if path == "/combo.php":
        return {"success": 1, "combo": [{"combomegdar": a} for a in AREAS]}
    if path == "/about.php":
        return {"success": 1, "products": [dict(text=ABOUT, **{"pic%d" % (i + 1): p for i, p in enumerate(ABOUT_PICS)})]}
    if path == "/test/app/contact.php":
        name, email, message = (params.get(k, "").strip() for k in ("name", "email", "message"))
        if not (name and email and message):
            return {"success": 0, "message": "Required field(s) is missing"}
        print("contact message from %s <%s>: %s" % (name, email, message), flush=True)
        return {"success": 1, "message": "Message sent"}
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        # the app sends the query as UTF-8 form encoding (URLEncodedUtils.format(params, "utf-8"));
        # a parameter whose value was null arrives as a bare name and reads as ""
        params = dict(parse_qsl(url.query, keep_blank_values=True, encoding="utf-8"))
        path = re.sub("/+", "/", url.path)
        if path.startswith("/pics/") and path.endswith(".png"):
            file = os.path.join(HERE, "pics", os.path.basename(path))
            if os.path.isfile(file):
                with open(file, "rb") as f:
                    return self.send(200, "image/png", f.read())
        obj = answer(path, params)
        if obj is None:
            return self.send(404, "text/plain", b"not found\n")
        # json.dumps escapes non-ASCII as \uXXXX: the app reads bodies as ISO-8859-1
        self.send(200, "application/json", json.dumps(obj).encode("ascii"))

    def send(self, status, ctype, body):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    sys.stdout.reconfigure(errors="backslashreplace")
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    ThreadingHTTPServer.allow_reuse_address = True
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
