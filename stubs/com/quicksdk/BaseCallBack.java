// Stand-in for the outside channel aggregation SDK: the callback of Extend's functions.
package com.quicksdk;

public interface BaseCallBack {
	void onSuccess(Object... objs);
	void onFailed(Object... objs);
}
