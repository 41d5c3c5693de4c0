/*
 * Counts whole years from the stored ISO birthday to today; Period keeps leftover months and days
 * separate, so one day short of three years gives 2.
 */
package com.jalnoren.plugin.parentcenter.c;

import com.jalnoren.plugin.account.bean.BabyInfoBean;

import java.time.LocalDate;
import java.time.Period;

public class f {
    public static final f do_ = new f();

    /** 宝宝的周岁，没有宝宝信息时为 0 */
    public int void_() {
        BabyInfoBean babyInfo = d.do_.for_();
        if (babyInfo == null) return 0;
        return Period.between(LocalDate.parse(babyInfo.birthday), LocalDate.now()).getYears();
    }
}
