package com.ixrovik.trainfans.Login.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class InstitutionList extends BaseResponse {
    public ArrayList<Institution> campusList = new ArrayList<>();
}
