/*
 * Each abstract method asks Dagger for a ReceiverScope subcomponent for the returned receiver type
 * and for a matching entry in the class-keyed injector map.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.ReceiverScope;
import com.zalrotia.grapes.wordmodule.receiver.AlarmClickReceiver;
import com.zalrotia.grapes.wordmodule.receiver.AlarmReceiver;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ReceiverModule {

    @ReceiverScope
    @ContributesAndroidInjector
    public abstract AlarmReceiver contributeAlarmReceiverInjector();

    @ReceiverScope
    @ContributesAndroidInjector
    public abstract AlarmClickReceiver contributeAlarmClickReceiverInjector();

}
