/*
 * Wraps one ring command chosen from Start, Stop or Close; each predicate compares the stored
 * value by identity, so a null type makes all three return false.
 */
package com.garvora.magic.constants;

public class AlarmClockDoRingAction {
    public enum AlarmClockDoRingType {
        Start, Stop, Close
    }
    private AlarmClockDoRingType doRingType;
    public boolean isStart() {
        return doRingType == AlarmClockDoRingType.Start;
    }
    public boolean isStop() {
        return doRingType == AlarmClockDoRingType.Stop;
    }
    public boolean isClose() {
        return doRingType == AlarmClockDoRingType.Close;
    }
    public AlarmClockDoRingAction(AlarmClockDoRingType doRingType) {
        this.doRingType = doRingType;
    }
}
