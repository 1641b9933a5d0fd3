// Stand-in for the Taobao trade SDK: the affiliate (taoke) parameters carried by an opened link.
package com.alibaba.alibcprotocol.param;

public class AlibcTaokeParams {

    public String pid;
    public String unionId;
    public String subPid;
    public String materialSourceUrl;
    public String relationId;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
