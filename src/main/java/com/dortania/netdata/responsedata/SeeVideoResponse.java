package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class SeeVideoResponse {

   /**
    * "user_id": "string",
    * "times": "string",
    *  "sys_time": "string",
    * "int_score": "string"
    */
   String  user_id;
   String  times;
   String  sys_time;
   String  int_score;

}
