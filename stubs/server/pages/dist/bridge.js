// The page side of the app's JavaScript bridge (DWebView):
// bridge.call(method, args, callback) calls a native method; without a callback it returns the
// method's value. bridge.register(name, handler) answers the app's callHandler(name, ...).
var bridge = {
    callbacks: {},
    handlers: {},
    next: 0,
    call: function (method, args, callback) {
        var message = {data: args === undefined ? null : args};
        if (callback) {
            message.id = ++this.next;
            this.callbacks[message.id] = callback;
        }
        var reply = JSON.parse(window._bridge.call(method, JSON.stringify(message)));
        return reply.code === 0 ? reply.data : undefined;
    },
    register: function (name, handler) {
        this.handlers[name] = handler;
    }
};

window._bridgeReturn = function (id, value) {
    var callback = bridge.callbacks[id];
    delete bridge.callbacks[id];
    if (callback) callback(value);
};

window._bridgeHandle = function (name, args, id) {
    var handler = bridge.handlers[name];
    var value = handler ? handler.apply(null, args) : null;
    window._bridge.returnValue(id, JSON.stringify(value === undefined ? null : value));
};
