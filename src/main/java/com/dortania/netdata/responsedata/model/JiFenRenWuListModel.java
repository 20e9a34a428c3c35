package com.dortania.netdata.responsedata.model;

import java.util.List;

import lombok.Data;

/**
 * 积分任务 (task_list row.data), one list per task group type1..type4
 */
@Data
public class JiFenRenWuListModel {
    List<JiFenRenWuModel> type1;
    List<JiFenRenWuModel> type2;
    List<JiFenRenWuModel> type3;
    List<JiFenRenWuModel> type4;

    /**
     * 任务: complete_flag "1" = done, points to receive with integral_id; "0" = still to do
     */
    @Data
    public static class JiFenRenWuModel {
        String task_id;
        String integral_id;
        String title;
        String score;
        String complete_flag;
    }
}
