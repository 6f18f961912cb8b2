/*
 * Holds a question's int id, its title and a list of QACOptionsBean entries, which stays null
 * until assigned.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

import java.util.List;

public class QACQuestionsBean {

    public List<QACOptionsBean> options;
    public int id;
    public String title;

    public List<QACOptionsBean> getOptions() {
        return options;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
