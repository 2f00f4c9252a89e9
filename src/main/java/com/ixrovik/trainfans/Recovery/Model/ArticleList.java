/*
 * Article list response: the base response fields plus a list of articles.
 */
package com.ixrovik.trainfans.Recovery.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

/**
 * 文章列表
 */

public class ArticleList extends BaseResponse {
    /**
     * Initialised to an empty list, so it is non-null unless something assigns null to it.
     */
    public ArrayList<Article> borrowList = new ArrayList<>();
}
