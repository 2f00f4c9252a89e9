/*
 * Plain data holder for one article, carrying only a small icon address.
 */
package com.ixrovik.trainfans.Recovery.Model;

/**
 * 文章基本bean
 */

public class Article {
    public String smallIcon = "http://static.htxq.net/UploadFiles/2016/11/30/20161130151749297124.jpg";
}
