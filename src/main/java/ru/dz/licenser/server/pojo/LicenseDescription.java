/*
 * Describes one license's product, holder, host, comment, validity window and rights. From the
 * current clock it derives whether the license is active, whether it expires within 90 days, and a
 * Russian sentence giving the remaining or elapsed time. The word-form helpers choose the Russian
 * singular, few or many form for day and month counts.
 */
package ru.dz.licenser.server.pojo;

import java.time.Instant;
import java.time.Period;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

public record LicenseDescription(
        String productName,
        String issuedTo,
        String hostId,
        String comment,
        Instant from,
        Instant to,
        LicenseRights rights
) {
    private static final Instant ZERO_TIME = Instant.EPOCH;

    /**
     * Active means from <= now < to: the start instant counts as valid, the end instant does not.
     */
    public boolean isActive() {
        Instant now = Instant.now();
        if (now.isAfter(from) || now.equals(from)) {
            if (now.isBefore(to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both instants are the epoch, so from equals to and isActive always returns false for this
     * placeholder.
     */
    public static LicenseDescription getEmpty() {
        return new LicenseDescription(
                "-",
                "-",
                "-",
                "-",
                ZERO_TIME,
                ZERO_TIME,
                LicenseRights.EMPTY
        );
    }


    public boolean isExpiringSoon() {
        Instant now = Instant.now();
        Instant expirationDate = to();

        // Проверка на непосредственную дату истечения
        if (now.isAfter(expirationDate)) {
            return false; // Уже истекло
        }

        // Проверка на 90 дней до истечения
        long daysRemaining = ChronoUnit.DAYS.between(now, expirationDate);
        // DAYS.between truncates, so 90 days and 23 hours remaining counts as 90 and returns true;
        // an expiry exactly at now also returns true because now is not after it.
        if (daysRemaining <= 90) {
            return true; // Срок действия скоро истечет
        }

        return false; // Срок действия не скоро истечет
    }

    public String getExpirationStatus() {
        Instant now = Instant.now();
        Instant expirationDate = to();

        // Если текущая дата уже прошла дату истечения
        if (now.isAfter(expirationDate)) {
            // Whole days are truncated, so a license that ended 5 hours ago reports 0 days.
            long daysPassed = ChronoUnit.DAYS.between(expirationDate, now);
            return String.format("Лицензия истекла %d %s назад", daysPassed, getDayWord(daysPassed));
        }

        // Вычисляем разницу между текущей датой и датой истечения
        Period period = Period.between(
                now.atZone(ZoneId.systemDefault()).toLocalDate(),
                expirationDate.atZone(ZoneId.systemDefault()).toLocalDate()
        );

        // Если разница в днях меньше одного дня, то скажем, что лицензия истекает сегодня
        if (period.isZero() || period.isNegative()) {
            // Dates come from the system default zone, so an expiry later today gives a zero
            // period and this message even if hours remain.
            return "Лицензия истекает сегодня";
        }

        // Если разница в месяцах less than 1, используем дни
        if (period.toTotalMonths() == 0) {
            // With less than one month, the day field is the whole difference; for example, 17
            // days gives "17 дней".
            long days = period.getDays();
            return String.format("Лицензия истекает через %d %s", days, getDayWord(days));
        } else {
            // Если разница в месяцах equal to 1 или больше
            return String.format("Лицензия истекает через %d %s и %d %s",
                    period.toTotalMonths(), getMonthWord(period.toTotalMonths()),
                    period.getDays(), getDayWord(period.getDays()));
        }
    }

    /**
     * For example, 1 and 21 give "день", 11 and 12 give "дней", and 3 and 22 give "дня".
     */
    private String getDayWord(long days) {
        if (days % 10 == 1 && days % 100 != 11) {
            return "день";
        } else if (days % 10 >= 2 && days % 10 <= 4 && (days % 100 < 10 || days % 100 >= 20)) {
            return "дня";
        } else {
            return "дней";
        }
    }

    /**
     * Same rule as getDayWord: 1 gives "месяц", 2 to 4 give "месяца", and 5 and 11 to 14 give
     * "месяцев".
     */
    private String getMonthWord(long months) {
        if (months % 10 == 1 && months % 100 != 11) {
            return "месяц";
        } else if (months % 10 >= 2 && months % 10 <= 4 && (months % 100 < 10 || months % 100 >= 20)) {
            return "месяца";
        } else {
            return "месяцев";
        }
    }

    public void printDetails() {
        System.out.println("License details:");
        System.out.println("Product: " + productName());
        System.out.println("Issued to: " + issuedTo());
        System.out.println("Host ID: " + hostId());
        System.out.println("Comment: " + comment());
        System.out.println("Valid from: " + from());
        System.out.println("Valid to: " + to());
        System.out.println("Rights: " + rights());
    }

}
