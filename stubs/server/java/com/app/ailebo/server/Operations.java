/*
 * Stand-in for the app's backend: the list of its operations.
 */
package com.app.ailebo.server;

/**
 * Each area registers its operations here, one line per class of operations (keep one blank
 * line between areas so that additions merge cleanly).
 */
final class Operations {
    private Operations() {
    }

    static void registerAll(BackendServer server) {
        // account and user
        UserOps.register(server);
        AccountOps.register(server);

        // login, home, personal
        StartOps.register(server);
        PersonalOps.register(server);
        MessageOps.register(server);

        // live, shop, reward
        LiveWatchOps.register(server);
        HostOps.register(server);
        ShopOps.register(server);

        // video
        VideoOps.register(server);
        // after VideoOps: followlist type "1" stays VideoOps', FeedOps adds the followed live rooms
        FeedOps.register(server);
    }
}
