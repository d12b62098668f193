// Stand-in for the app's web API, which can't be had here: a small working replacement that
// answers the six form-encoded POST paths the app names (AppConstants), from data.json, keeping
// devices and captain votes in memory. Start: node stubs/server/server.js [port] (default 8080).
'use strict';
const http = require('http');
const path = require('path');
const data = require(path.join(__dirname, 'data.json'));

const devices = new Map();   // deviceId -> fcmToken
const votes = new Map();     // matchId -> Map(deviceId -> playerName)

const split = (s) => (s ? s.split(/\s*,\s*/).filter((x) => x) : []);
const findMatch = (id) => data.matches.find((m) => m.id === id);
const keyPlayers = (m) => split(m.impplayerteam1).concat(split(m.impplayerteam2));
const playsIn = (team, m) => [m.s_team1Name, m.s_team2Name].some((t) => t.toLowerCase() === team.toLowerCase());
const earlierMatches = (team, m) => data.matches.filter((o) => o.id !== m.id && o.scorecard && playsIn(team, o));

// The match as the models read it, without the data file's own keys.
function plain(m) {
  const { current, stats, scorecard, teamImages, ...rest } = m;
  return rest;
}

function captionPolling(m) {
  const cast = [...(votes.get(m.id) || new Map()).values()];
  return keyPlayers(m).map((name, i) => {
    const count = cast.filter((v) => v === name).length;
    return { id: String(i + 1), matchId: m.id, playerName: name, count: String(count),
      selectedPercentage: cast.length ? Math.round((1000 * count) / cast.length) / 10 : 0 };
  });
}

// Each handler gets the form's fields and returns the reply, or null for an unknown match or a
// missing field.
const handlers = {
  registerDevice(f) {
    if (!f.deviceId || !f.fcmToken) return null;
    devices.set(f.deviceId, f.fcmToken);
    return { status: '200', msg: 'registered', banners: data.banners.filter((b) => b.isPublish === '1'),
      result: data.matches.filter((m) => m.current).map(plain), setting: [data.setting] };
  },
  getUserSelection(f) {
    const m = findMatch(f.matchId);
    if (!m || !f.deviceId) return null;
    const voted = (votes.get(m.id) || new Map()).has(f.deviceId);
    const polling = captionPolling(m);
    const detail = Object.assign(plain(m), {
      isLastMatches: earlierMatches(m.s_team1Name, m).length + earlierMatches(m.s_team2Name, m).length,
      captionPolling: polling, totalVotes: (votes.get(m.id) || new Map()).size,
      pollingPopupshoworNot: voted ? 0 : 1 });
    return Object.assign({ status: '200', msg: 'ok', Result: [detail] }, m.stats);
  },
  submitPlayerSelection(f) {
    const m = findMatch(f.matchId);
    if (!m || !f.deviceId || !keyPlayers(m).includes(f.playerName)) return null;
    if (!votes.has(m.id)) votes.set(m.id, new Map());
    if (votes.get(m.id).has(f.deviceId)) return { status: '409', msg: 'already voted' };
    votes.get(m.id).set(f.deviceId, f.playerName);
    return { status: '200', msg: 'vote recorded' };
  },
  getTeamDetails(f) {
    const m = findMatch(f.matchId);
    if (!m || !f.teamName) return null;
    return { status: 200, msg: 'ok', Result: earlierMatches(f.teamName, m).map(plain) };
  },
  getMatchSummary(f) {
    const m = findMatch(f.matchId);
    if (!m || !m.scorecard) return null;
    return Object.assign({ status: '200', msg: 'ok' }, m.scorecard);
  },
  getSquad(f) {
    const m = findMatch(f.matchId);
    if (!m) return null;
    return { status: '200', msg: 'ok', result: (m.teamImages || []).map((url, i) =>
      ({ id: String(i + 1), matchId: m.id, dream11teamimageUrl: url })) };
  },
};

// A refused request still carries empty lists, so the screens show their not-found views.
const refused = { status: '400', msg: 'unknown match or missing field', Result: [], result: [], Batting: [], Bowling: [] };

const server = http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    const handler = handlers[req.url.replace(/^\/+/, '').split('?')[0]];
    if (req.method !== 'POST' || !handler) {
      res.writeHead(404, { 'Content-Type': 'text/plain' });
      res.end('not found');
      return;
    }
    const reply = handler(Object.fromEntries(new URLSearchParams(body))) || refused;
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(reply));
  });
});

const port = Number(process.argv[2] || 8080);
server.listen(port, () => console.log(`stand-in API server on http://localhost:${port}/`));
