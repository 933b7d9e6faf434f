package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.device.modules.platform.job.RPCJobService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * Registers at start the message hub cron tasks that call the token-flow syncs by bean name with
 * no args (yesterday): the copies of the day's rows at 01:00, their sums per licence at 02:00.
 */
@Component
public class FlowCalculateTaskListener implements CommandLineRunner {

    @Autowired
    private RPCJobService rpcJobService;

    @Override
    public void run(String... args) {
        rpcJobService.cronRegister("NVRTokenDataSync", "NVRTokenDataSync", "0 0 1 * * *");
        rpcJobService.cronRegister("GbTokenDataSync", "gbTokenDataSync", "0 0 1 * * *");
        rpcJobService.cronRegister("FlowCalculateSync", "flowCalculateSync", "0 0 2 * * *");
    }
}
