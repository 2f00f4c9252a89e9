package com.ixrovik.trainfans.ERP.RenewWarning.Model;

import com.ixrovik.trainfans.ERP.Message.Model.Message;

public class RewarningSMS extends Message {
}
