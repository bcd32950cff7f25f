package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Groups a direction and a speed, and either one may be null.
 */
public class Wind {
    @WidgetStyleRenderer
    @ApiField(value = "Direction")
    private Direction direction;
    @WidgetStyleRenderer
    @ApiField(value = "Speed")
    private Speed speed;

    public Direction getDirection() {
        return this.direction;
    }

    public Speed getSpeed() {
        return this.speed;
    }
}
