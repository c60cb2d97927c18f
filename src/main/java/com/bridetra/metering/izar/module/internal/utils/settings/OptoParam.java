package com.bridetra.metering.izar.module.internal.utils.settings;

/**
 * Mutable set of opto communication parameters. Every field starts at its DEFAULT_ value, and
 * setters store whatever they get, null included, without checks. The STRING_ constants are key
 * names spelled exactly like the fields they stand for.
 */
public class OptoParam implements ISettingsParam
{
    // parameter keys
    /**
     * Anzahl der geplanten Wiederholungen bis alles verworfen wird
     */
    public static final String STRING_RETRIES = "retries";
    /**
     * Anzahl der geplanten Retries bis erfolgreichem Wakeup
     */
    public static final String STRING_TRIES_WAKEUP = "triesWakeup";
    /**
     * Anzahl der geplanten Retries bis erfolgreichem Wakeup
     */
    public static final String STRING_RETRIES_WAKEUP = "retriesWakeUp";
    /**
     * Anzahl der geplanten Reopen bis alles verworfen wird
     */
    public static final String STRING_RETRIES_REOPEN = "retriesReOpen";
    /**
     * Wartezeit für die Antwort auf explizite Telegramme
     */
    public static final String STRING_TIMEOUT_NO_ANSWER = "timeoutNoAnswer";
    /**
     * Wartezeit für weitere Zeichen
     */
    public static final String STRING_TIMEOUT_NO_DATA_FOLLOWS = "timeoutNoDataFollows";
    /**
     * Timeout nach dem Senden eines Telegramms
     */
    public static final String STRING_TIMEOUT_AFTER_TELEGRAM = "timeoutAfterTelegram";
    /**
     * Wakeup-Timeout für eine Circuit Implementierung
     */
    public static final String STRING_TIMEOUT_WAKEUP = "timeoutWakeUp";
    /**
     * Opto-Connect-Timeout
     */
    public static final String STRING_TIMEOUT_CONNECT = "timeoutConnect";
    /**
     * OpenActionList beschreibt die Reihenfolge des versuchten Verbindungsaufbaus
     */
    public static final String STRING_OPEN_ACTION_LIST = "openActionList";
    // default parameter
    public static final String      DEFAULT_ACTION_LIST           = "";
    
    /**
     * Several defaults share these boxed instances. Compare values with equals, because == on Long
     * compares identity, and 2000 lies outside the small cache of boxed values.
     */
    private static final Long        LONG_1                        = 1L;
    private static final Long        LONG_2000                     = 2000L;
    /**
     * Every retry and try count defaults to 1.
     */
    public static final Long        DEFAULT_RETRIES = LONG_1;
    public static final Long        DEFAULT_TRIES_WAKEUP = LONG_1;
    public static final Long        DEFAULT_RETRIES_WAKEUP = LONG_1;
    public static final Long        DEFAULT_RETRIES_REOPEN = LONG_1;
    
    /**
     * Timeouts are in milliseconds: 2000 ms for an answer, 1000 ms between following bytes, 500 ms
     * after a telegram and 2000 ms for wakeup.
     */
    public static final Long        DEFAULT_TIMEOUT_NO_ANSWER     = LONG_2000;
    public static final Long        DEFAULT_TIMEOUT_NO_DATA_FOLLOWS = 1000L;
    public static final Long        DEFAULT_TIMEOUT_AFTER_TELEGRAM = 500L;
    public static final Long        DEFAULT_TIMEOUT_WAKEUP        = LONG_2000;
    /**
     * 20000 ms, i.e. 20 s, for establishing the connection.
     */
    public static final Long        DEFAULT_TIMEOUT_CONNECT       = 20000L;
    
    // private fields

    private Long             retries                       = DEFAULT_RETRIES;
    
    /**
     * triesWakeup and retriesWakeUp are separate values with separate keys, "triesWakeup" and
     * "retriesWakeUp". The names differ only in prefix and case, so do not swap them.
     */
    private Long             triesWakeup                       = DEFAULT_TRIES_WAKEUP;
    
    private Long             retriesWakeUp                 = DEFAULT_RETRIES_WAKEUP;
    
    private Long             retriesReOpen                 = DEFAULT_RETRIES_REOPEN;
    
    private Long             timeoutNoAnswer               = DEFAULT_TIMEOUT_NO_ANSWER;
    
    private Long             timeoutNoDataFollows          = DEFAULT_TIMEOUT_NO_DATA_FOLLOWS;
    
    private Long             timeoutAfterTelegram          = DEFAULT_TIMEOUT_AFTER_TELEGRAM;
    
    private Long             timeoutWakeUp                 = DEFAULT_TIMEOUT_WAKEUP;
    
    private Long             timeoutConnect                = DEFAULT_TIMEOUT_CONNECT;
    
    /**
     * Defaults to the empty string rather than null, so getOpenActionList returns "" until a value
     * is set.
     */
    private String openActionList = DEFAULT_ACTION_LIST;
    
    // Setter
    
    /**
     * set list of communication action in order of tries
     * @param openActionList the openActionList to set
     */
    public void setOpenActionList(final String openActionList)
    {
        // Stored as given, and null is accepted.
        this.openActionList = openActionList;
    }
    
    /**
     * set initial retries count
     * @param retries the retries to set
     */
    public void setRetries(final Long retries)
    {
        // Passing null makes getRetries return null, and a caller that unboxes it gets a
        // NullPointerException. The same holds for every Long setter in this class.
        this.retries = retries;
    }
    
    /**
     * set reopen count
     * @param retriesReOpen the retriesReOpen to set
     */
    public void setRetriesReOpen(final Long retriesReOpen)
    {
        this.retriesReOpen = retriesReOpen;
    }
    
    /**
     * set wakeup retry count
     * @param retriesWakeUp the retriesWakeUp to set
     */
    public void setRetriesWakeUp(final Long retriesWakeUp)
    {
        this.retriesWakeUp = retriesWakeUp;
    }
    
    /**
     * set delay in millisecond<br>
     * waiting for sending next telegram
     * @param timeoutAfterTelegram the timeoutAfterTelegram to set
     */
    public void setTimeoutAfterTelegram(final Long timeoutAfterTelegram)
    {
        this.timeoutAfterTelegram = timeoutAfterTelegram;
    }
    
    /**
     * set maximal wait time in millisecond<br>
     * while connect
     * @param timeoutConnect the timeoutConnect to set
     */
    public void setTimeoutConnect(final Long timeoutConnect)
    {
        // Replaces the 20000 ms default. A value of 0 or a negative value is stored unchanged.
        this.timeoutConnect = timeoutConnect;
    }

    /**
     * set maximal waittime <br>
     * for answer of meter for explicite telegrams
     * @param timeoutNoAnswer the timeoutNoAnswer to set
     */
    public void setTimeoutNoAnswer(final Long timeoutNoAnswer)
    {
        this.timeoutNoAnswer = timeoutNoAnswer;
    }
    
    /**
     * set waittime for next bytes of telegram<br>
     * @param timeoutNoDataFollows the timeoutNoDataFollows to set in milliseconds
     */
    public void setTimeoutNoDataFollows(final Long timeoutNoDataFollows)
    {
        this.timeoutNoDataFollows = timeoutNoDataFollows;
    }
    
    /**
     * set millisecond when waking up meter<br>
     * for bidirectional optical head
     * @param timeoutWakeUp the timeoutWakeUp to set
     */
    public void setTimeoutWakeUp(final Long timeoutWakeUp)
    {
        this.timeoutWakeUp = timeoutWakeUp;
    }

	/**
	 * set initial wakeup retries count
	 * @param triesWakeup the triesWakeup to set
	 */
	public void setTriesWakeup(final Long triesWakeup)
	{
		this.triesWakeup = triesWakeup;
	}

	// Getter
    
    /**
     * get max retries meter communication<br>
     * first retries
     * @return the retries
     */
    public Long getRetries()
    {
        return retries;
    }
    
    /**
	 * get max retries meter communication<br>
	 * first retries of wakeup
	 * @return the triesWakeup
	 */
	public Long getTriesWakeup()
	{
		return triesWakeup;
	}

	/**
     * get max wakeup count while communication
     * @return the retriesWakeUp
     */
    public Long getRetriesWakeUp()
    {
        return retriesWakeUp;
    }
    
    /**
     * get retriesReOpen
     * @return the retriesReOpen
     */
    public Long getRetriesReOpen()
    {
        return retriesReOpen;
    }

    /**
     * get maximal waittime <br>
     * for answer of meter
     * @return the timeoutNoAnswer
     */
    public Long getTimeoutNoAnswer()
    {
        return timeoutNoAnswer;
    }
    
    /**
     * get waittime for bytes follow
     * @return the timeoutNoDataFollows
     */
    public Long getTimeoutNoDataFollows()
    {
        return timeoutNoDataFollows;
    }

	/**
     * get timeout for sending after one telegram
     * @return the timeoutAfterTelegram
     */
    public Long getTimeoutAfterTelegram()
    {
        return timeoutAfterTelegram;
    }
    
    /**
     * get millisecond while wakeup for optical bidirectional head
     * @return the timeoutWakeUp
     */
    public Long getTimeoutWakeUp()
    {
        return timeoutWakeUp;
    }

	/**
     * get maximal wait time in millisecond<br>
     * while connect
     * @return the timeoutConnect
     */
    public Long getTimeoutConnect()
    {
        return timeoutConnect;
    }

    /**
     * get list of communication action in order of tries
     * @return the openActionList
     */
    public String getOpenActionList()
    {
        return openActionList;
    }
    
}
