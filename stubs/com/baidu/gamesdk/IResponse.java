// Stand-in for the Baidu game SDK's callback: the result code, its description and any data.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
