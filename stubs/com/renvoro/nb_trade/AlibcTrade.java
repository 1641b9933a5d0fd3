// Stand-in for the Taobao trade SDK's open calls: they open the link in the client app through an
// ACTION_VIEW Intent, as the SDK does on a phone, with the taoke params that are set, the ex params
// and the back url as query parameters. The result codes are this stand-in's own.
package com.renvoro.nb_trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static final int OPENED = 0;
    public static final int NO_TARGET = 1;
    public static final int NO_CLIENT_APP = 2;

    public static void openByUrl(Context context, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(NO_TARGET, "url is empty");
            return;
        }
        open(context, Uri.parse(url).buildUpon(), showParams, taokeParams, exParams, callback);
    }

    /** Opens a link of the client type for the code: an item by id, or a seller's shop, with the ext params. */
    public static void openByCode(Context context, String code, AlibcBizParams bizParams, AlibcShowParams showParams,
                                  AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(code)) {
            callback.onFailure(NO_TARGET, "code is empty");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme(showParams.getClientType()).authority("open")
            .appendQueryParameter("code", code);
        appendIfSet(link, "id", bizParams.getId());
        appendIfSet(link, "seller_id", bizParams.getSellerId());
        appendIfSet(link, "shop_id", bizParams.getShopId());
        if (bizParams.getExtParams() != null) {
            appendAll(link, bizParams.getExtParams());
        }
        open(context, link, showParams, taokeParams, exParams, callback);
    }

    private static void open(Context context, Uri.Builder link, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                             Map<String, String> exParams, AlibcTradeCallback callback) {
        appendIfSet(link, "pid", taokeParams.pid);
        appendIfSet(link, "union_id", taokeParams.unionId);
        appendIfSet(link, "sub_pid", taokeParams.subPid);
        appendIfSet(link, "material_source_url", taokeParams.materialSourceUrl);
        appendIfSet(link, "relation_id", taokeParams.relationId);
        appendAll(link, exParams);
        appendIfSet(link, "back_url", showParams.getBackUrl());
        Uri uri = link.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onFailure(NO_CLIENT_APP, "no app opens " + uri);
            return;
        }
        callback.onSuccess(OPENED, uri.toString());
    }

    private static void appendAll(Uri.Builder link, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            appendIfSet(link, entry.getKey(), entry.getValue());
        }
    }

    private static void appendIfSet(Uri.Builder link, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            link.appendQueryParameter(key, value);
        }
    }
}
