/*
 * Lombok-generated accessors hold one user row's display fields.
 */
package com.app.ailebo.home.search.model;

import lombok.Data;

@Data
public class UserListAdapterData {
    String headUrl;
    String nickMame;
    String subTitle;
    String guanZhuStatus;
    String user_id;
}
