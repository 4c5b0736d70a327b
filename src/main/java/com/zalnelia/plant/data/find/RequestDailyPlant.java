/*
 * Holder for two separate lists, the daily plants and their months; nothing here links an entry of
 * one list to the other, and either list is null until set.
 */
package com.zalnelia.plant.data.find;

import java.util.List;

/**
 * Daily plants and the months that have some.
 */
public class RequestDailyPlant {

    private List<DailyPlant> plants;
    private List<DailyPlantMonth> months;

    public List<DailyPlant> getPlants() {
        return plants;
    }

    public void setPlants(List<DailyPlant> plants) {
        this.plants = plants;
    }

    public List<DailyPlantMonth> getMonths() {
        return months;
    }

    public void setMonths(List<DailyPlantMonth> months) {
        this.months = months;
    }
}
