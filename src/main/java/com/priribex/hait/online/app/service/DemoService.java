package com.priribex.hait.online.app.service;

import com.jess.arms.base.BaseService;

/**
 * 演示服务
 */
public class DemoService extends BaseService {

    /**
     * 执行此服务
     */
    @Override
    public void init() {


    }
}
