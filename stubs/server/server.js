// Stand-in for the app's own backend server, which can't be had.
// Keeps all state in memory, seeded from data.json; nothing is persisted.
const http = require('http');
const crypto = require('crypto');
const { Server } = require('socket.io');
const seed = require('./data.json');

const hex = (n = 16) => crypto.randomBytes(n).toString('hex');
const own = (o, k) => (Object.hasOwn(o, String(k)) ? o[k] : undefined);
const accounts = [];
const smsCodes = Object.create(null); // smsid -> { phone, code }
const groups = Object.create(null); // uid -> Set of group ids
const reports = [];
const orders = [];
let port = 0;
const pages = { privacy: ['隐私政策', '隱私政策'], protocol: ['用户协议', '用戶協議'], firstRecharge: ['首充福利'] }; // [cn, hk]

function newAccount(fields) {
  const a = { uid: 10001 + accounts.length, token: '', sig: '', nickname: '', avatar: '', sex: 0,
    level: 1, is_tourist: 0, adolescent: 0, shareAnchorUid: 0, platformIds: {},
    phone: '', password: '', deviceId: '', unread: 0, buy: 0, ...fields };
  if (!a.nickname) a.nickname = (a.is_tourist ? '游客' : '用户') + (a.phone ? a.phone.slice(-4) : a.uid);
  accounts.push(a);
  return a;
}
seed.accounts.forEach((a) => newAccount(a));
const moments = seed.moments.map((m) => ({ ...m, likedBy: new Set() }));

const byUid = (uid) => accounts.find((a) => String(a.uid) === String(uid));
const userInfo = (a) => ({ uid: String(a.uid), nickname: a.nickname, avatar: a.avatar, level: a.level, is_tourist: a.is_tourist });
const momentView = (m, viewer) => {
  const author = byUid(m.uid) || {};
  return { id: m.id, uid: String(m.uid), nickname: author.nickname, avatar: author.avatar, content: m.content,
    pic_path: m.pic_path, like_num: m.like_num, is_like: m.likedBy.has(String(viewer)) };
};

class Refusal extends Error { constructor(code, msg) { super(msg); this.code = code; } }
const refuse = (code, msg) => { throw new Refusal(code, msg); };
const need = (a, msg = 'not found') => a || refuse(404, msg);

// Find (or create) the account for a login, or bind the credential to the "yid" account.
function loginAccount(yid, find, attach, create) {
  let a, isNew = false;
  if (yid) {
    a = need(byUid(yid), 'yid not found');
    attach(a);
    a.is_tourist = 0;
  } else if (!(a = accounts.find(find))) {
    a = newAccount(create);
    isNew = true;
  }
  a.token = hex();
  a.sig = hex(24);
  return { uid: a.uid, token: a.token, sig: a.sig, shareAnchorUid: a.shareAnchorUid, isNewX: isNew,
    adolescent: a.adolescent, userInfo: userInfo(a) };
}

const phoneLogin = (p, phone) => loginAccount(p.yid, (a) => a.phone === phone, (a) => { a.phone = phone; }, { phone });

const routes = {
  '/login/touristLogin': (p) => {
    if (!p.deviceId) refuse(400, 'deviceId 不能为空');
    return loginAccount('', (a) => a.deviceId === p.deviceId, () => {}, { deviceId: p.deviceId, is_tourist: 1 });
  },
  '/login/openclientlogin': (p) => {
    if (!p.unid) refuse(400, 'unid 不能为空');
    const key = p.platform + ':' + p.unid;
    return loginAccount(p.yid, (a) => a.platformIds[key], (a) => { a.platformIds[key] = true; },
      { platformIds: { [key]: true }, nickname: p.name, avatar: p.headimgurl || '', sex: Number(p.sex) || 0 });
  },
  '/user/sendSms': (p) => {
    if (!/^\d{11}$/.test(p.cellphone || '')) refuse(400, '手机号格式错误');
    const code = String(crypto.randomInt(0, 1e6)).padStart(6, '0');
    const smsid = hex(8);
    smsCodes[smsid] = { phone: p.cellphone, code };
    console.log(`sms code for ${p.cellphone}: ${code} (smsid ${smsid})`);
    return { smsid };
  },
  '/login/loginByCode': (p) => {
    const s = smsCodes[p.smsid];
    if (!s || s.phone !== p.phone || s.code !== p.code) refuse(401, '验证码错误');
    delete smsCodes[p.smsid];
    return phoneLogin(p, p.phone);
  },
  '/login/login': (p) => {
    if (!accounts.some((a) => a.phone === p.phone && a.password && a.password === p.password)) refuse(401, '账号或密码错误');
    return phoneLogin(p, p.phone);
  },
  '/login/onekeylogin': (p) => {
    const phone = own(seed.onekeyTokens, p.accessToken) || refuse(401, 'accessToken 无效');
    if (!p.yid && !accounts.some((a) => a.phone === phone)) refuse(500, '该手机号未注册');
    return phoneLogin(p, phone);
  },
  '/config/getSwitchs': (p) => ({ isSwitchs: !!own(seed.switches, p.posi) }),
  '/config/getVersion': () => ({ ...seed.version, url: seed.version.url.replace('{port}', port) }),
  '/config/privacyTime': () => seed.privacyUpdateTime,
  '/config/socketSwitch': () => seed.socketSwitch,
  '/config/firstRechargeGuide': () => !!seed.firstRechargeGuide,
  '/main/maotai': (p) => ({ ...seed.maotai, buy: need(byUid(p.uid), 'user not found').buy }),
  '/main/data': (p) => {
    if (!Object.hasOwn(seed.mainData, p.name)) refuse(404, 'unknown name');
    return p.name === 'getAndroidSelfUid' ? p.uid : seed.mainData[p.name];
  },
  '/user/info': (p) => userInfo(need(byUid(p.uid), 'user not found')),
  '/user/home': (p) => userInfo(need(byUid(p.uid), 'user not found')),
  '/user/isRecharge': (p) => ({ isRecharge: orders.some((o) => o.uid === Number(p.uid) && o.paid) }),
  '/im/login': (p) => {
    const a = byUid(p.uid);
    if (!a || !a.sig || a.sig !== p.sig) refuse(6206, 'UserSig is expired or invalid');
    return true;
  },
  '/im/joinGroup': (p) => { (groups[p.uid] ||= new Set()).add(p.groupId); return true; },
  '/im/unread': (p) => need(byUid(p.uid), 'user not found').unread,
  '/moment/list': (p) => moments.map((m) => momentView(m, p.uid)),
  '/moment/like': (p) => {
    const m = need(moments.find((x) => String(x.id) === p.id), 'moment not found');
    const v = String(p.uid);
    if (m.likedBy.delete(v)) m.like_num--; else { m.likedBy.add(v); m.like_num++; }
    return momentView(m, v);
  },
  '/moment/report': (p, reply) => {
    if (!p.reason) refuse(400, '举报原因不能为空');
    reports.push(p);
    reply.msg = '举报成功';
    return true;
  },
  '/moment/reports': () => reports,
  '/recharge/order': (p) => {
    const a = need(byUid(p.uid), 'user not found');
    const o = { orderId: 'O' + (orders.length + 1), uid: a.uid, amount: parseInt(p.amount, 10) || 0, type: p.type,
      roomType: p.roomType, source: parseInt(p.source, 10) || 0, paid: false, state: 'created' };
    orders.push(o);
    return o;
  },
  '/recharge/result': (p) => {
    const o = need(orders.find((x) => x.orderId === p.orderId), 'order not found');
    o.paid = p.paid === 'true';
    o.state = o.paid ? 'paid' : 'unpaid';
    return o;
  },
  '/recharge/orders': (p) => orders.filter((o) => o.uid === Number(p.uid)),
};

function answer(res, code, msg, data) {
  res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify({ code, msg, data }));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  if (url.pathname === '/download/app.apk') {
    res.writeHead(200, { 'Content-Type': 'application/vnd.android.package-archive' });
    return res.end(Buffer.from('APK'));
  }
  const page = url.pathname.startsWith('/h5/') && own(pages, url.pathname.slice(4));
  if (page) {
    const title = page[url.searchParams.get('lang') === 'hk' ? 1 : 0] || page[0];
    res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
    return res.end(`<!DOCTYPE html><meta charset="utf-8"><title>${title}</title><h1>${title}</h1>`);
  }
  let body = '';
  req.on('data', (c) => { body += c; });
  req.on('end', () => {
    const p = Object.fromEntries([...url.searchParams, ...new URLSearchParams(body)]);
    const route = routes[url.pathname];
    if (!route) return answer(res, 404, 'not found', null);
    try {
      const reply = { msg: 'ok' };
      const data = route(p, reply);
      answer(res, 200, reply.msg, data);
    } catch (e) {
      if (!(e instanceof Refusal)) console.error(e);
      answer(res, e instanceof Refusal ? e.code : 500, e instanceof Refusal ? e.message : 'server error', null);
    }
  });
});

new Server(server).on('connection', (socket) => {
  socket.on('auth', (m) => {
    const a = m && byUid(m.uid);
    socket.emit('authed', a && a.token && a.token === m.token ? { ok: true } : { ok: false, msg: 'token invalid' });
  });
});

server.listen(Number(process.env.PORT || 8790), '127.0.0.1', () => {
  port = server.address().port;
  console.log(`server listening on ${port}`);
});
