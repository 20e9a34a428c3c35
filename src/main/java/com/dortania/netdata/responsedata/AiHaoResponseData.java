/*
 * Holds a list of AiHaoModel entries; Lombok @Data supplies accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.AiHaoModel;

import java.util.List;

import lombok.Data;

@Data
public class AiHaoResponseData {

    List<AiHaoModel> data ;

}
