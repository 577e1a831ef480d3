#!/usr/bin/env python3
"""Stand-in for the app's own backend, which can't be had.

Answers the paths the app asks under /wc_2014/ with the documents of a data folder, read again at
each request, so a changed file is a new server state. It answers by path whatever host was asked,
so the app's URLs stay as written: the JVM's http.proxyHost/http.proxyPort point here. It records
push registrations (id -> language) and lists them at /wc_2014/admin/mobile/push/.
Prints each request and registration.

Usage: python3 stubs/server.py PORT DATA_FOLDER
"""
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

ROUTES = [
    (r'admin/mobile/equipejson/version/\d+', 'equipes.json'),
    (r'admin/mobile/classementjson/version/\d+', 'classement.json'),
    (r'admin/mobile/legendejson/version/\d+', 'legendes.json'),
    (r'admin/mobile/stadejson/version/\d+', 'stades.json'),
    (r'admin/mobile/newsjson/version/\d+', 'news.json'),
    (r'admin/mobile/matchjson/version/\d+', 'matchs.json'),
    (r'admin/mobile/detailmatchjson/version/\d+/id_match/(\d+)', 'detail_match{}.json'),
    (r'admin/mobile/detailequipejson/id_equipe/(\d+)', 'detail_equipe{}.json'),
    (r'admin/mobile/pubjson/', 'pubs.json'),
    (r'video-json\.php', 'video.json'),
    (r'admin/index/palmaresandroidalg/lang/(FR|AR)', 'palmares_{}.html'),
    (r'admin/index/galerie/', 'galerie.html'),
    (r'images/(\w+\.png)', 'images/{}'),
]
TYPES = {'.json': 'application/json', '.html': 'text/html', '.png': 'image/png'}
registrations = {}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        push = re.fullmatch(r'/wc_2014/admin/mobile/push/(?:regid/([\w-]+)/lang/(\w+))?', path)
        if push:
            if push.group(1):
                registrations[push.group(1)] = push.group(2)
                print('push registration:', push.group(1), '->', push.group(2), flush=True)
            return self.answer(json.dumps(registrations).encode(), 'application/json')
        for pattern, name in ROUTES:
            match = re.fullmatch('/wc_2014/' + pattern, path)
            if match:
                file = os.path.join(DATA, name.format(*(g.lower() for g in match.groups())))
                if os.path.isfile(file):
                    with open(file, 'rb') as f:
                        return self.answer(f.read(), TYPES[os.path.splitext(file)[1]])
        self.send_error(404)

    def answer(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type + ('' if content_type == 'image/png' else '; charset=utf-8'))
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    DATA = sys.argv[2]
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
