// Stands in for Branch's BranchError; the stand-in never fails, so none is made.
package io.branch.referral;

public class BranchError extends Exception {
}
