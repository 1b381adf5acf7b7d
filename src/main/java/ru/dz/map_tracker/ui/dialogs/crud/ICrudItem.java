package ru.dz.map_tracker.ui.dialogs.crud;

/**
 * Объект UI (имеет карточку редактирования и инициализирует ее своими данными)
 */
public interface ICrudItem {

    /**
     * Диалог редактирования. После того, как свойства объекта привелись в соответствие с полями диалога,
     * нужно дернуть onSuccess (можно и без этого, если диалог не модальный).
     * @param onSuccess
     */
    void editUI(Runnable onSuccess);
    void viewUI();

    /**
     * Called on a freshly constructed item before its first edit dialog.
     */
    void initDefaults();

    boolean isActive();
    void setActive(boolean b);

    String getName();

    /**
     * Items are correct unless an implementation says otherwise.
     */
    default boolean isCorrect()
    {
        return true;
    }
}
