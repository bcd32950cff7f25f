/*
 * Work run for ActivityWeatherAbstract.TimeTickReceiver: through the receiver's activity field, it
 * completes weather selection first and then refreshes expired weathers, in that order.
 */
package com.ixvadex.weather.clock.library;

final class TimeTickRunnable implements Runnable
{
    final ActivityWeatherAbstract.TimeTickReceiver timeTickReceiver;

    TimeTickRunnable(ActivityWeatherAbstract.TimeTickReceiver timeTickReceiver)
    {
        this.timeTickReceiver = timeTickReceiver;
    }

    @Override
    public final void run()
    {
        timeTickReceiver.activity.onWeatherSelectionComplete();
        timeTickReceiver.activity.refreshExpiredWeathers();
    }
}
