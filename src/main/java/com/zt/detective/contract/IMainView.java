package com.zt.detective.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface IMainView extends IBaseView {
}
