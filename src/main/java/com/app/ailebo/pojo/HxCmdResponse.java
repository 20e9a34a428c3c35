/*
 * Pairs an event name with data of any object type; Lombok generates the accessors.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class HxCmdResponse {
   private Object data;
   private String event;
}
