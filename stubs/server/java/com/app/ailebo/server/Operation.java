/*
 * Stand-in for the app's backend (the servers behind /vn4.1/apis/push.php, /vn4.1/app-api/,
 * /vn4.1/shop-api/, /vn4.1/reward-api/): one operation of it.
 */
package com.app.ailebo.server;

/**
 * One backend operation: answers a request from the server's state. Runs while the state is
 * locked, so it may read and change it freely.
 */
public interface Operation {
    Reply handle(Request request);
}
