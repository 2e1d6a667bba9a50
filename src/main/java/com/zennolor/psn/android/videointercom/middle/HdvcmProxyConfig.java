package com.zennolor.psn.android.videointercom.middle;

/**
 * Interface class for SIP proxy configuration settings.
 * 
 */
public interface HdvcmProxyConfig {
    /**
     * Force a registration refresh.
     * 
     */
    public void updateRegister();

    /**
     * Set the SIP identity and display name to use in REGISTER contact.
     * @param identity
     */
    public void setIdentity(String identity);

    /**
     * Get the identity.
     * @return the identity
     */
    public String getIdentity();

    /**
     * Enable REGISTER for this proxy.
     * 
     * @param enabled
     */
    public void enableRegister(boolean enabled);

    /**
     * Set the proxy address.
     * @param proxy
     * @throws HdvcmCoreException
     */
    public void setProxy(String proxy) throws HdvcmCoreException;

    /**
     * Finalized this proxy configuration.
     * 
     */
    public void done();

    /**
     * Begin modification operations.
     * 
     */
    public void edit();

    /**
     * Return registration status.
     * 
     * @return true if registered
     */
    public boolean isRegistered();

}
