/*
 * Four int values for read-time counting, stored and returned as given. The class has no timing
 * logic of its own and no method links one value to another.
 */
package com.zaltevex.corelibrary.bean.content;

/**
 * 描述：阅读时间
 */
public class ContentReadTimeBean {
    /**
     *
     * readTimeCountStop 更新阅读时间，若读中断时，应调用此，不上报阅读开始时间，不再执行计时逻辑
     * readTimeCountContent 要对应当前阅读与进入详情内容
     * readTimeCountDay 记录当前阅读的秒数
     * readTimeCountCycle  读了N秒后刷新
     * */


    public int readTimeCountStop;
    public int readTimeCountCycle;
    public int readTimeCountContent;
    /**
     * Primitive ints, so any value not set reads 0. No method here increments or resets them, so
     * any counting happens where the values are used.
     */
    public int readTimeCountDay;

    public int getReadTimeCountContent() {
        return readTimeCountContent;
    }

    public int getReadTimeCountCycle() {
        return readTimeCountCycle;
    }

    public int getReadTimeCountDay() {
        return readTimeCountDay;
    }

    public int getReadTimeCountStop() {
        return readTimeCountStop;
    }

    public void setReadTimeCountContent(int readTimeCountContent) {
        this.readTimeCountContent = readTimeCountContent;
    }

    public void setReadTimeCountCycle(int readTimeCountCycle) {
        this.readTimeCountCycle = readTimeCountCycle;
    }

    public void setReadTimeCountDay(int readTimeCountDay) {
        this.readTimeCountDay = readTimeCountDay;
    }

    public void setReadTimeCountStop(int readTimeCountStop) {
        this.readTimeCountStop = readTimeCountStop;
    }
}
