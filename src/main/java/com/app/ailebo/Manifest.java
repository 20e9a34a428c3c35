/*
 * Holds the custom permission strings declared for the com.app.ailebo package, grouped in a nested
 * permission class so code can use them as Manifest.permission constants.
 */
package com.app.ailebo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.app.ailebo.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.app.ailebo.push.permission.MESSAGE";
    /**
     * XIAOMI 权限
     */
    public static final String MIPUSH_RECEIVE = "com.app.ailebo.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.app.ailebo.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.app.ailebo.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.app.ailebo.permission.PUSH_WRITE_PROVIDER";
  }
}
