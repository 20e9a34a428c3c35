/*
 * Inherits all behaviour from the support library's FileProvider and adds nothing.
 */
package com.app.ailebo.base.util;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
